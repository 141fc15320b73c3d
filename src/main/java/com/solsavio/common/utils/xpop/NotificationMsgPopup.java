package com.solsavio.common.utils.xpop;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.TextView;

import com.solsavio.common.BaseApplication;
import com.lxj.xpopup.core.PositionPopupView;

import d.l0_2;

import resources.R;

public class NotificationMsgPopup extends PositionPopupView {

    public String message;

    public NotificationMsgPopup(@l0_2 Context context, String message) {
        super(context);
        this.message = message;
    }

    /**
     * Returns the physical display width in pixels, including system bars because getRealSize is
     * used. Returns -1 when no WindowManager is available.
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) BaseApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    @Override
    public int getPopupWidth() {
        // The popup always spans the full real screen width. The -1 fallback is passed on
        // unchanged.
        return getScreenWidth();
    }

    @Override
    public void F() {
        super.F();
        // The layout from getImplLayoutId must contain a TextView with id tv.
        TextView tv = findViewById(R.id.tv);
        tv.setText(message);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_notification_msg;
    }
}
