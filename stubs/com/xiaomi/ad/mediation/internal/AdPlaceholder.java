// Stand-in for the ad mediation SDK (not served by any registry here): the shown ad is one solid
// amber block with the word 广告, put into a container or laid over an activity.
package com.xiaomi.ad.mediation.internal;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdPlaceholder {
    private static View make(Context context, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(0xFF000000);
        view.setBackgroundColor(0xFFFFA000);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        return view;
    }

    public static View showIn(ViewGroup container, Runnable onClick) {
        View view = make(container.getContext(), onClick);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static View showOver(Activity activity, Runnable onClick) {
        View view = make(activity, onClick);
        activity.addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
