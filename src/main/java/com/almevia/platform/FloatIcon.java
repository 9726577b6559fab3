/*
 * Draggable floating icon shown in its own window. A touch that barely moves opens or closes a
 * popup menu, a drag moves the window and dismisses the popup, and on release the icon snaps to
 * the nearer left or right screen edge. The window position lives in the static layoutParams,
 * which AddFloatIconTask sets up before adding the view. The popup is built on first use, and its
 * buttons are wired to listeners that call back into this icon.
 */
package com.almevia.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

@SuppressWarnings("deprecation")
public class FloatIcon extends ImageView {
    
    /**
     * Shared with AddFloatIconTask; updatePosition writes x and y here and pushes them to the
     * window manager.
     */
    public static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    
    private WindowManager windowManager;
    
    private View.OnClickListener clickListener;

    private Thread thread;
    Handler handler;
    
    private View popupView;
    PopupWindow popupWindow;

    /**
     * Offset of the finger inside the view at ACTION_DOWN, subtracted so the icon keeps the same
     * spot under the finger while dragging.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    
    private float rawX;
    private float rawY;
    
    /**
     * Touch position at ACTION_DOWN, compared on move and release to tell a tap from a drag.
     */
    private float downRawX;
    private float downRawY;

    /**
     * Half the display width in pixels, measured once, used to decide which side the icon and the
     * popup belong to.
     */
    private int screenHalfWidth;

    public FloatIcon(Context context) {
        super(context);
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        handler = new IconHandler(this);
        
        setBackgroundResource(ResourceUtil.getDrawableId(context, "jd_float_icon"));
        clickListener = new IconClickListener(this);

        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHalfWidth = screenWidth / 2;
    }
    
    @SuppressWarnings("unused")
    private void startDelayedMessage() {
        if (thread == null) {
            thread = new Thread(new DelayedMessageTask(handler));
            thread.start(); 
        } else {
            thread.start();
        }
    }
    
    final void openUserCenter() {
        Intent intent = new Intent(getContext(), ActivityUserCenter.class);
        getContext().startActivity(intent);
    }
    
    /**
     * The first call inflates the popup, binds its buttons and shows it; later calls switch
     * between shown and dismissed.
     */
    final void togglePopup() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(ResourceUtil.getLayoutId(getContext(), "jd_float_view"), null);
            
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            
            ImageView userCenter = (ImageView)popupView.findViewById(ResourceUtil.getId(getContext(), "jd_btn_userCenter"));
            userCenter.setOnClickListener(new UserCenterClickListener(this));
            ImageView forum = (ImageView)popupView.findViewById(ResourceUtil.getId(getContext(), "jd_btn_forum"));
            forum.setOnClickListener(new ComingSoonClickListener(this));
            ImageView gift = (ImageView)popupView.findViewById(ResourceUtil.getId(getContext(), "jd_btn_gift"));
            gift.setOnClickListener(new GiftClickListener(this));
            ImageView gm = (ImageView)popupView.findViewById(ResourceUtil.getId(getContext(), "jd_btn_gm"));
            gm.setOnClickListener(new GmClickListener(this));
            
            showPopup();
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showPopup();            
            }
        }        
    }
    
    final void showComingSoon() {
        DialogUtil.showToast(getContext(), "暂未开放，敬请期待");
    }
    
    private void showPopup() {
        // Before the popup has been laid out its height reads 0, so 99 is used instead. Example:
        // an icon 60 pixels high gives y = (60 - 99) / 2 = -19 with integer division.
        int y = popupView.getHeight();
        if (y == 0) {
            y = 99;
        }
        y = (getHeight() - y) / 2;
        // By default the popup sits to the left of the icon with a 4 pixel gap; when the icon is
        // on the left half of the screen it goes to the right instead.
        int x = -popupView.getWidth() - 4;
        if (rawX < screenHalfWidth) {
            x = getWidth() + 4;
        }
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, x, y);        
    }
    
    /**
     * Sets rawX to 0 or to twice the half width; with a width of 1081 the half is 540, so the
     * right edge becomes 1080. updatePosition then subtracts touchOffsetX.
     */
    private void snapToEdge() {
        if (rawX < screenHalfWidth) {
            rawX = 0;
        }  else {
            rawX = screenHalfWidth * 2;
        } 
    }
    
    private void updatePosition() {
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect rect = new Rect();    
        getWindowVisibleDisplayFrame(rect);    
        // The status bar height is taken from the top of the visible frame and removed from rawY
        // before updatePosition uses it.
        int statusBarHeight = rect.top;//状态栏高度

        rawX = event.getRawX();
        rawY = event.getRawY() - statusBarHeight;

        switch (event.getAction()) { 
            case MotionEvent.ACTION_DOWN: 
                // 获取相对View的坐标，即以此View左上角为原点 
                touchOffsetX = event.getX(); 
                touchOffsetY = event.getY(); 
                
                downRawX = rawX;
                downRawY = rawY;
                break; 
                
            case MotionEvent.ACTION_MOVE: 
                updatePosition();
                
                // Any movement from the down position, even one pixel, dismisses an open popup.
                if (rawX != downRawX || rawY != downRawY) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                break; 
                
            case MotionEvent.ACTION_UP: 
                // Movement under 10 pixels on both axes counts as a tap. Down at (100, 200) and up
                // at (105, 207) toggles the popup, while up at (115, 200) does not. The icon snaps
                // to an edge in either case.
                if (Math.abs(rawX - downRawX) < 10 && Math.abs(rawY - downRawY) < 10) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                }
                snapToEdge();
                updatePosition();
                break; 
        }
        return true; 
    }
}
