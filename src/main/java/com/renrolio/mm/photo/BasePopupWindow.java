/*
 * Base for popups tied to an anchor view. Every constructor funnels into the full one, which
 * stores the anchor, its context and any items, applies extras and enables outside-touch
 * dismissal. It then calls initViews, initData and initListeners in that order. These hooks run
 * inside the superclass constructor, so subclass fields assigned in the subclass's own constructor
 * are still unset when they run.
 */
package com.renrolio.mm.photo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BasePopupWindow<T> extends PopupWindow {

    /**
     * 上下文
     */
    protected Context context;

    /**
     * 参考视图
     */
    protected View anchorView;

    /**
     * 数据集合
     */
    protected List<T> items;

    public BasePopupWindow(View anchorView, int width, int height, boolean focusable) {
        this(anchorView, width, height, focusable, null);
    }

    public BasePopupWindow(View anchorView, int width, int height, boolean focusable, List<T> items) {
        // An empty extras array means applyExtras is skipped on this path.
        this(anchorView, width, height, focusable, items, new Object[0]);
    }

    public BasePopupWindow(View anchorView, int width, int height, boolean focusable, List<T> items, Object... extras) {
        super(anchorView, width, height, focusable);
        this.anchorView = anchorView;
        context = anchorView.getContext();

        // A null list leaves items null, so subclass hooks must check it before use.
        if (items != null) {
            this.items = items;
        }

        if (extras  != null && extras.length > 0) {
            applyExtras(extras);
        }

        // PopupWindow 默认属性
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        // PopupWindow 点击响应外部区域
        setTouchInterceptor(new PopupTouchDismisser(this));

        initViews();
        initData();
        initListeners();
    }

    /**
     *  视图中查找视图
     */
    public View findView(int id) {
        // Searches the anchor view's hierarchy, not the popup's own content.
        return anchorView.findViewById(id);
    }

    /**
     * 初始化视图
     */
    public abstract void initViews();

    /**
     * 应用样式
     */
    protected abstract void applyExtras(Object... extras);

    /**
     * 加载具体内容
     */
    public abstract void initData();

    /**
     * 绑定视图事件
     */
    public abstract void initListeners();

    /**
     * dp转 px
     *
     */
    protected static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so the result rounds to the nearest pixel: density 1.5 and 3
        // dp give 4.5 + 0.5 = 5 px.
        return (int) (dp * scale + 0.5f);
    }
}
