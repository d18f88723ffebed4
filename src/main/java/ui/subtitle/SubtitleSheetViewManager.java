package ui.subtitle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import app.player.ui2.SubtitleSheetView;
import common.Logger2;

import java.util.Stack;

/**
 * 管理 Subtitle 相关 Sheet View 的全局栈管理器。
 * 单例模式，负责 Sheet 的入栈、关闭和返回键处理。
 */
public final class SubtitleSheetViewManager {

    public static final Logger2 log = new Logger2("SubtitleSheetViewManager");
    /**
     * One instance per process. The context passed to the first getInstance call decides
     * contentTopLayer.
     */
    public static SubtitleSheetViewManager sInstance;

    /**
     * The top entry is the visible sheet. Sheets below it are hidden, not dismissed.
     */
    public final Stack<SheetEntry> sheetStack;
    public ViewGroup contentTopLayer;
    public final android.view.View.OnKeyListener keyListener;

    public SubtitleSheetViewManager(Context context) {
        this.sheetStack = new Stack<>();
        this.keyListener = new android.view.View.OnKeyListener() {
            @Override
            public final boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
                // Only ACTION_UP of Back is handled, so one press pops one sheet, not two. Other
                // keys return false and fall through to the view.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                    return handleBackPress();
                }
                return false;
            }
        };
        // A non-Activity context leaves contentTopLayer null. showSheet later resolves it from the
        // sheet's own context.
        if (context instanceof Activity) {
            contentTopLayer = (ViewGroup) ((Activity) context).getWindow().findViewById(android.R.id.content);
        }
    }

    /**
     * 获取 SubtitleSheetViewManager 单例
     *
     * @param context Context
     * @return SubtitleSheetViewManager 实例
     */
    public static synchronized SubtitleSheetViewManager getInstance(Context context) {
        // Later calls ignore their context argument.
        if (sInstance == null) {
            sInstance = new SubtitleSheetViewManager(context);
        }
        return sInstance;
    }

    /**
     * 在 Sheet 栈中查找顶层的 SubtitleSheetView
     *
     * @return 找到的 SubtitleSheetView，未找到返回 null
     */
    public final SubtitleSheetView findTopSubtitleSheet() {
        // Searches from the top, so the most recently shown subtitle sheet wins. Sheets of other
        // types are skipped.
        for (int i = sheetStack.size() - 1; i >= 0; i--) {
            FrameLayout sheetView = sheetStack.get(i).sheetView;
            if (sheetView instanceof SubtitleSheetView) {
                return (SubtitleSheetView) sheetView;
            }
        }
        return null;
    }

    /**
     * 处理返回键按下事件。
     * 弹出并关闭栈顶 Sheet，若栈中还有其他 Sheet 则恢复下一个。
     *
     * @return true 表示已处理返回键，false 表示栈为空未处理
     */
    public final boolean handleBackPress() {
        if (sheetStack.isEmpty()) {
            return false;
        }

        sheetStack.size();
        // The sheet is popped before dismiss. If dismiss fires its SheetDismissListener, that
        // listener finds no entry and leaves the stack alone.
        FrameLayout topSheetView = sheetStack.pop().sheetView;
        ((Sheet) topSheetView).hide();
        ((Sheet) topSheetView).dismiss();

        // The sheet below becomes visible again only if one remains.
        if (!sheetStack.isEmpty()) {
            FrameLayout nextSheetView = sheetStack.peek().sheetView;
            ((Sheet) nextSheetView).resume();
        }
        return true;
    }

    /** The sheet on top (the visible one), or null when none is open. */
    public final Sheet getCurrentSheet() {
        return sheetStack.isEmpty() ? null : (Sheet) sheetStack.peek().sheetView;
    }

    /**
     * 显示 Sheet View。
     * 将前一个 Sheet 隐藏，压入新 Sheet，设置关闭回调和按键监听。
     *
     * @param sheetView 要显示的 Sheet View
     */
    public final void showSheet(Sheet sheetView) {
        if (contentTopLayer == null) {
            // 单例可能由非 Activity 的 Context 创建，此时从 Sheet 自身的 Context 获取内容层
            Context context = ((View) sheetView).getContext();
            if (context instanceof Activity) {
                ViewGroup topLayer = (ViewGroup) ((Activity) context).getWindow().findViewById(android.R.id.content);
                if (topLayer != null) {
                    contentTopLayer = topLayer;
                    log.i("ensureContentTopLayerFromSheet: resolved from sheet context");
                }
            }
        }
        // Without a content layer the sheet is neither pushed nor shown, and the stack stays
        // unchanged.
        if (contentTopLayer == null) {
            log.w("showSheetView: mContentTopLayer is null, skip (instance may have been created with non-Activity context)", null);
            return;
        }

        // 隐藏当前栈顶的 Sheet
        if (!sheetStack.isEmpty()) {
            FrameLayout previousSheet = sheetStack.peek().sheetView;
            ((Sheet) previousSheet).hide();
        }

        // 压入新的 Sheet
        SheetEntry entry = new SheetEntry(sheetView);
        // The sheet is pushed before the listener is set and before it is shown, so the stack
        // already holds it when it appears.
        sheetStack.push(entry);

        // 设置 Sheet 关闭回调
        sheetView.setOnDismissListener(new SheetDismissListener(this, sheetView));

        // 显示 Sheet
        sheetView.show();

        // 设置按键监听
        sheetView.setOnKeyListener(keyListener);
    }

    /**
     * Sheet 条目，保存 Sheet 实例
     */
    public static final class SheetEntry {

        /**
         * 显示的 Sheet View
         */
        public final FrameLayout sheetView;

        /**
         * Sheet implementations must be FrameLayout subclasses, or this cast throws
         * ClassCastException.
         */
        public SheetEntry(Sheet sheetView) {
            this.sheetView = (FrameLayout) sheetView;
        }
    }

    /**
     * Sheet 接口，定义 Sheet 的基本操作
     */
    public interface Sheet {

        /**
         * 显示 Sheet
         */
        void show();

        /**
         * 关闭 Sheet
         */
        void dismiss();

        /**
         * 隐藏 Sheet
         */
        void hide();

        /**
         * 恢复显示 Sheet
         */
        void resume();

        /**
         * 设置关闭监听器
         *
         * @param callback 关闭回调接口
         */
        void setOnDismissListener(SheetDismissCallback callback);

        /**
         * 设置按键监听器
         *
         * @param keyListener OnKeyListener 实例
         */
        void setOnKeyListener(android.view.View.OnKeyListener keyListener);
    }

    /**
     * Sheet 关闭回调接口
     */
    public interface SheetDismissCallback {

        /**
         * Sheet 关闭时触发
         */
        void onDismiss();
    }

    /**
     * Hides a sheet when its slide-out ends, as long as hideAtEnd is still set: a sheet shown again
     * during the slide clears it and stays up.
     */
    public static final class SlideOutListener implements Animation.AnimationListener {
        public final View sheet;
        public boolean hideAtEnd;

        public SlideOutListener(View sheet) {
            this.sheet = sheet;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (hideAtEnd) {
                hideAtEnd = false;
                sheet.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
