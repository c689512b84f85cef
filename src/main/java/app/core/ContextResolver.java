package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dx.wmx.tool.load.core.TargetContext;

/**
 * Finds what LoadSir.register replaces: an Activity's content view, or a View in its parent.
 * The view is taken out of its parent; LoadController puts the LoadLayout in its place.
 */
public class ContextResolver {

    public static TargetContext resolve(Object target) {
        ViewGroup parentView;
        Context context;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            parentView = activity.findViewById(android.R.id.content);
        } else if (target instanceof View) {
            View view = (View) target;
            parentView = (ViewGroup) view.getParent();
            context = view.getContext();
        } else {
            throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
        }
        int childIndex = 0;
        View oldContent;
        if (target instanceof View) {
            oldContent = (View) target;
            if (parentView != null) {
                childIndex = parentView.indexOfChild(oldContent);
            }
        } else {
            oldContent = parentView.getChildAt(0);
        }
        if (parentView != null) {
            parentView.removeView(oldContent);
        }
        return new TargetContext(context, parentView, oldContent, childIndex);
    }
}
