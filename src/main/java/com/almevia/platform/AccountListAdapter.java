/*
 * Supplies rows for the saved-account dropdown from a list of AccountInfo objects. Each row shows
 * the account name and gets two AccountItemClickListener instances, one on the row for selecting
 * and one on its delete button. The list is kept by reference, so changes made to it appear after
 * notifyDataSetChanged.
 */
package com.almevia.platform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 已保存账号的下拉列表，每行一个账号和删除按钮
 */
class AccountListAdapter extends BaseAdapter {
    private final Context context;
    private final List items;
    private LoginAccountListCallback callback;

    AccountListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Each row captures the callback that is current when getView builds it, so this must be set
     * before the list shows rows.
     */
    void setCallback(LoginAccountListCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so a row's id changes when a row above it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "jd_list_account"), null);
        // The list must hold AccountInfo entries, or this cast fails.
        AccountInfo info = (AccountInfo) items.get(position);
        TextView name = (TextView) view.findViewById(ResourceUtil.getId(context, "jd_text_account_item"));
        name.setText(info.account);
        view.setOnClickListener(new AccountItemClickListener(callback, info, false));
        View delete = view.findViewById(ResourceUtil.getId(context, "jd_btn_delete"));
        delete.setOnClickListener(new AccountItemClickListener(callback, info, true));
        return view;
    }
}
