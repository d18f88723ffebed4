/*
 * Resolves a theme attribute to a ColorStateList using the context's current theme. It prefers a
 * referenced color resource, loaded through AppCompatResources so selector files that use theme
 * attributes also work on older API levels.
 */
package recyclerview.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * 主题颜色工具类，提供主题相关颜色的解析功能
 * <p>
 * 该类封装了从当前主题中获取和解析颜色资源的方法。
 * </p>
 */
public final class ThemeColorUtils {
    
    /**
     * 解析主题中的颜色状态列表
     * <p>
     * 根据指定的主题属性，从当前主题中获取对应的颜色状态列表。
     * 如果属性引用了资源，则按资源ID加载；否则直接从TypedArray中读取。
     * </p>
     *
     * @param attrId 主题属性的ID
     * @param context 用于获取主题和资源的上下文
     * @return 从主题中解析的ColorStateList对象
     */
    public static ColorStateList resolveColorStateList(int attrId, Context context) {
        // 从上下文中获取指定属性的TypedArray
        TypedArray a = context.obtainStyledAttributes(new int[]{attrId});
        
        // The finally block recycles the TypedArray after either return path.
        try {
            // 尝试获取属性引用的资源ID
            int resId = a.getResourceId(0, 0);
            // A resource id of 0 means the attribute holds a literal color or is undefined; in the
            // undefined case getColorStateList returns null.
            if (resId != 0) {
                // 属性引用了资源，按资源ID加载ColorStateList
                return AppCompatResources.getColorStateList(context, resId);
            }
            // 如果不是资源引用，直接从TypedArray中获取ColorStateList
            return a.getColorStateList(0);
        } finally {
            // 确保TypedArray总是被回收，即使发生异常
            a.recycle();
        }
    }
}
