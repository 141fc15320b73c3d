/*
 * Base presenter that keeps weak references to the activity and context, soft references to the
 * loading view, empty layout and recycler view, and an RxManager for subscriptions. Call attach
 * before using activity, context, loadingView or getString, and call bindRecyclerView or
 * setEmptyView before the empty-state methods. After detach clears everything, the getters return
 * null.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.solsavio.common.base.page.getEmptyView
import com.solsavio.common.bus.RxManager
import com.solsavio.common.widget.empty.EmptyLayout
import com.solsavio.common.widget.xrecyclerview.XRecyclerView
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads

/**
 * @desc    I层基类
 */
abstract class BasePresenter<T : LoadingView> {
    private var contextRef: WeakReference<Context>? = null
    private var activityRef: WeakReference<Activity>? = null
    private var viewRef: SoftReference<LoadingView>? = null
    private var emptyLayoutRef: SoftReference<EmptyLayout>? = null
    private var recyclerViewRef: SoftReference<XRecyclerView>? = null
    protected var rxManager: RxManager = RxManager()

    /**
     * 释放引用并清除事件
     */
    fun detach() {
        if (activityRef != null) {
            // clear() empties the reference but keeps the wrapper, so later get() calls return
            // null.
            activityRef!!.clear()
        }
        if (contextRef != null) {
            contextRef!!.clear()
        }
        if (viewRef != null) {
            viewRef!!.clear()
        }

        if (emptyLayoutRef != null) {
            emptyLayoutRef!!.clear()
        }
        if (recyclerViewRef != null) {
            recyclerViewRef!!.clear()
        }
        rxManager.clear()
    }

    /**
     * 结束加载动画
     */
    fun finishLoading() {
        // Safe calls make this do nothing if no view was bound or it was collected.
        recyclerViewRef?.get()?.finishRefreshing()
        emptyLayoutRef?.get()?.visibility = View.GONE
    }

    /**
     * 操作类的上下文获取，弱引用解决内存泄露
     */
    fun attach(activity: Activity?, context: Context?, view: LoadingView?) {
        activityRef = WeakReference(activity)
        contextRef = WeakReference(context)
        viewRef = SoftReference(view)
    }

    /**
     * 绑定RV
     */
    fun bindRecyclerView(xRecyclerView: XRecyclerView) {
        // The empty layout comes from the recycler view, so the later of this call and
        // setEmptyView decides which layout is used.
        emptyLayoutRef = SoftReference(xRecyclerView.emptyView)
        recyclerViewRef = SoftReference(xRecyclerView)
    }

    /**
     * 无数据
     */
    @JvmOverloads
    fun showEmpty(imgInt: Int = -1, text: String = "") {
        // The defaults -1 and "" are passed on unchanged to EmptyLayout.showEmpty.
        emptyLayoutRef?.get()?.visibility = View.VISIBLE
        emptyLayoutRef?.get()?.showEmpty(imgInt, text)
    }

    /**
     * 获取Activity
     */
    val activity: Activity?
        get() {
            return activityRef?.get()
        }

    /**
     * 获取上下文
     */
    val context: Context?
        get() {
            return contextRef?.get()
        }

    /**
     * 获取空布局
     */
    fun getEmptyLayout(): EmptyLayout {
        // Throws NullPointerException if nothing was bound, if detach ran, or if the layout was
        // collected.
        return emptyLayoutRef?.get()!!
    }

    /**
     * 获取RV
     */
    fun getRecyclerView(): XRecyclerView {
        return recyclerViewRef?.get()!!
    }

    /**
     * 获取String
     */
    fun getString(resId: Int): String {
        // Throws if attach was never called or if detach already ran.
        return context!!.getString(resId)
    }

    /**
     * 添加事件处理
     */
    fun addDisposable(disposable: Disposable?) {
        // Null disposables are skipped.
        if (disposable != null) {
            rxManager.add(disposable)
        }
    }

    /**
     * 获取對應界面实现
     */
    val loadingView: T?
        get() {
            return viewRef?.get() as? T
        }

    /**
     * 設置paren空界面
     */
    fun setEmptyView(container: ViewGroup) {
        // Only the empty layout is replaced; any bound recycler view stays.
        emptyLayoutRef = SoftReference(container.getEmptyView())
    }
}
