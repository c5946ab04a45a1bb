/*
 * Stores and reads single fragment arguments, creating the arguments bundle on first use and
 * writing it back after each put.
 */
package com.briberel.comm.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public class FragmentArgs {
    /**
     * Null values are ignored. Types are tried in the order Integer, String, Long, Parcelable,
     * Serializable, so a String goes to putString rather than putSerializable. Any other type
     * throws.
     */
    public static void putArgument(Fragment fragment,String key,Object argument){
        if(argument==null)return;
        Bundle arguments = fragment.getArguments();
        if(arguments==null){
            arguments=new Bundle();
        }

        if(argument instanceof Integer){
            arguments.putInt(key, (Integer) argument);
        }else if(argument instanceof String){
            arguments.putString(key, (String) argument);
        }else if(argument instanceof Long){
            arguments.putLong(key, (Long) argument);
        }else if(argument instanceof Parcelable){
            arguments.putParcelable(key, (Parcelable) argument);
        }else if(argument instanceof Serializable){
            arguments.putSerializable(key, (Serializable) argument);
        }else {
            throw new RuntimeException("没有找到类型");
        }
        fragment.setArguments(arguments);
    }
    /**
     * The cast is unchecked, so the caller's type must match what was stored or a
     * ClassCastException appears where the result is used. Returns null when there are no
     * arguments.
     */
    public static <T> T getArgument(Fragment fragment,String key){
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return (T) arguments.get(key);
        }
        return null;
    }
}
