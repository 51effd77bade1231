/*
 * Reads the text colours of the system's default notification style. It builds a throwaway
 * notification with placeholder title and content texts, inflates its content view into a
 * FrameLayout, and walks the resulting view tree for the TextViews showing those placeholders.
 */
package com.zenraro.htsound.service.alive;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.zenraro.htsound.service.ValueMapper;

public class NotificationTool {

    public static final String TAG = "NotificationTool";

    /**
     * 获取系统默认通知样式中正文和标题的文字颜色
     */
    public static int[] getTextColors(Context context) {
        // Index 0 holds the content colour and index 1 the title colour; an entry stays 0 when no
        // TextView shows its placeholder.
        final int[] colors = new int[]{0, 0};
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String contentStr = "contentStr";
        String titleStr = "titleStr";
        builder.setContentText(contentStr);
        builder.setContentTitle(titleStr);

        // Null when the built notification carries no content view; the caller then keeps its own
        // colours.
        final RemoteViews views = builder.build().contentView;
        if (views == null) {
            return null;
        }

        FrameLayout parent = new FrameLayout(context);
        ViewGroup localView = (ViewGroup) views.apply(context, parent);

        //遍历
        traverseViews(localView, new ValueMapper<View, Void>() {
            @Override
            public Void apply(View view) {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    if (TextUtils.equals(contentStr, tv.getText())) {
                        colors[0] = tv.getCurrentTextColor();
                    }
                }
                return null;
            }
        });

        //遍历
        traverseViews(localView, new ValueMapper<View, Void>() {
            @Override
            public Void apply(View view) {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    if (TextUtils.equals(titleStr, tv.getText())) {
                        colors[1] = tv.getCurrentTextColor();
                    }
                }
                return null;
            }
        });

        return colors;
    }

    /**
     * 遍历整个 View Tree
     */
    private static void traverseViews(View rv, ValueMapper<View, Void> action) {
        if (rv == null || action == null) {
            return;
        }
        action.apply(rv);

        if (rv instanceof ViewGroup) {
            ViewGroup tempViewGroup = (ViewGroup) rv;
            for (int i = 0; i < tempViewGroup.getChildCount(); i++) {
                View childView = tempViewGroup.getChildAt(i);
                traverseViews(childView, action);
            }
        }
    }

}
