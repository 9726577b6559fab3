/*
 * List adapter that turns each JSON pay record into a row showing the amount, payment time, status
 * and product name; each field is read as a string and converted here.
 */
package com.almevia.platform;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

class PayLogAdapter extends BaseAdapter{
    private Context context;
    /**
     * Raw list whose elements getView casts to JSONObject.
     */
    private List items;

    private LayoutInflater inflater;
    
    public PayLogAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }
    
    /**
     * Finds a TextView in the row by resource name and sets HTML-rendered text, which is how the
     * status text gets its font colour.
     */
    private void setItemText(View view, String viewName, String value) {
        TextView item = (TextView)view.findViewById(ResourceUtil.getId(context, viewName));
        item.setText(Html.fromHtml(value));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            inflater = LayoutInflater.from(context);
            // If a field is missing or not numeric, the catch leaves the remaining texts at their
            // layout defaults and the row is still returned.
            view = inflater.inflate(ResourceUtil.getLayoutId(context, "jd_list_pay_log"), null);
            
            JSONObject jo = (JSONObject)items.get(position);

            // The fee is in hundredths: "1250" becomes 12.5 and shows as "12.50元", while "1200"
            // becomes 12.0 and shows as "12元".
            float money = (float) (Integer.valueOf(jo.getString(Config.cpPayFeeKey)) / 100.0);
            setItemText(view, "jd_text_item_money", String.format(money % 1 != 0 ? "%.2f元" : "%.0f元", money));
            
            int tsPay = Integer.valueOf(jo.getString("ts_payed"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            // ts_payed holds seconds; multiplying by 1000L widens the value to long while scaling
            // it to milliseconds for Date.
            setItemText(view, "jd_text_item_paytime", sdf.format(new Date(tsPay*1000L)));

            int flag = Integer.valueOf(jo.getString("cp_result"));
            // A cp_result above 0 shows green success text; 0 or below shows red pending text.
            setItemText(view, "jd_text_item_payresult", flag > 0 ? "<font color='#00ff00'>支付成功</font>" : "<font color='#ff0000'>正在处理</font>");
            setItemText(view, "jd_text_item_name", jo.getString(Config.cpProductNameKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return view;
    }
}
