/*
 * getColors builds a notification without posting it, takes its standard content view, inflates it
 * and hands the view tree to findColors. A TextView showing one of the marker strings gives its
 * current text colour. The result follows the system's notification template and theme at the
 * moment of the call.
 */
package com.media.tobed.service.living;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

/**
 * Reads the text colours of the system's default notification, so custom notification views
 * match the current theme.
 */
public class ThemeColorHelper {
    private static final String CONTENT_MARK = "contentStr";
    private static final String TITLE_MARK = "titleStr";

    /**
     * Returns {content colour, title colour}; an entry stays 0 when no view matched, and the
     * result is null when the notification has no default content view.
     */
    public static int[] getColors(Context context) {
        int[] colors = new int[]{0, 0};
        // Title and text are set to the marker strings so that matching by text finds just the
        // template's title and content views.
        Notification notification = new NotificationCompat.Builder(context, MessageTool.CHANNEL_ID)
                .setContentText(CONTENT_MARK)
                .setContentTitle(TITLE_MARK)
                .build();
        RemoteViews views = notification.contentView;
        if (views == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 on the default view is only made on demand.
            views = Notification.Builder.recoverBuilder(context, notification).createContentView();
        }
        if (views == null) {
            return null;
        }
        // A throwaway FrameLayout serves as the parent so layout parameters can be inflated; the
        // views are never attached to a window.
        View root = views.apply(context, new FrameLayout(context));
        findColors(root, colors);
        return colors;
    }

    /**
     * Walks the whole tree depth-first; if several views show the same marker, the last one
     * visited decides the colour.
     */
    private static void findColors(View view, int[] colors) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (TextUtils.equals(CONTENT_MARK, textView.getText())) {
                colors[0] = textView.getCurrentTextColor();
            } else if (TextUtils.equals(TITLE_MARK, textView.getText())) {
                colors[1] = textView.getCurrentTextColor();
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findColors(group.getChildAt(i), colors);
            }
        }
    }
}
