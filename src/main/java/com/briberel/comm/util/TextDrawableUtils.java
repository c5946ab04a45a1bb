/*
 * Checks strings for emptiness and places a sized drawable on one side of a TextView.
 */
package com.briberel.comm.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextDrawableUtils {
    /**
     * Besides null and "", the text "null" in any letter case also counts as empty.
     */
    public static boolean isEmpty(String str){
        return str==null||str.length()==0||"null".equalsIgnoreCase(str);
    }
    /**
     * Only null and empty strings count as empty; any other object does not.
     */
    public static boolean isEmpty(Object o){
        if(null==o){
            return true;
        }
        if(o instanceof String){
            return isEmpty((String) o);
        }
        return false;
    }
    /**
     * Sizes the drawable to its minimum width and height; null clears the drawables.
     */
    public static void setDrawable(TextView view, Drawable drawable, int direction){
        setDrawable(view,drawable,drawable==null?0:drawable.getMinimumWidth(),drawable==null?0:drawable.getMinimumHeight(),direction);
    }
    /**
     * Direction 0 is left, 1 top and 2 right; any other value means bottom. The other three sides
     * are cleared, and setCompoundDrawables draws the drawable with the bounds set here.
     */
    public static void setDrawable(TextView view, Drawable drawable, int width, int height, int direction) {
        if(drawable!=null)drawable.setBounds(0, 0, width, height);
        if(direction==0){
            view.setCompoundDrawables(drawable, null, null, null);
        }else if(direction==1){
            view.setCompoundDrawables(null, drawable, null, null);
        }else if(direction==2){
            view.setCompoundDrawables(null, null, drawable, null);
        }else {
            view.setCompoundDrawables(null, null, null, drawable);
        }
    }
}
