/*
 * Subclasses get their binding inflated from their own type argument before any hook runs.
 * Presenters made through createPresenter and disposables given to addDisposable are kept and
 * released together in onDestroyView, before the superclass call. Loading, toast and navigation
 * calls are passed on to the host activity.
 */
package com.solsavio.common.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxManager
import io.reactivex.rxjava3.disposables.Disposable

/**
 * @desc    Fragment基类: 按泛型创建 ViewBinding, 依次调用 initView, initData, initListener
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), LoadingView {
    /**
     * Set in onCreateView; reading it any earlier throws, because the lateinit field is still
     * uninitialized.
     */
    lateinit var binding: VB
        private set

    private val rxManager = RxManager()
    private val presenters = mutableListOf<BasePresenter<*>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(this, inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    open fun initView() {
    }

    open fun initData() {
    }

    open fun initListener() {
    }

    /**
     * cls needs an accessible no-argument constructor. The presenter is attached to this fragment
     * and kept, so onDestroyView can detach it.
     */
    fun <P : BasePresenter<*>> createPresenter(cls: Class<P>): P {
        val presenter = cls.getDeclaredConstructor().newInstance()
        presenter.attach(activity, context, this)
        presenters.add(presenter)
        return presenter
    }

    fun addDisposable(disposable: Disposable) {
        rxManager.add(disposable)
    }

    fun bindClickListener(listener: View.OnClickListener, vararg views: View?) {
        views.forEach { it?.setOnClickListener(listener) }
    }

    /**
     * Does nothing when the host activity does not implement LoadingView; the same holds for
     * hideLoading and showToast.
     */
    override fun showLoading() {
        (activity as? LoadingView)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? LoadingView)?.hideLoading()
    }

    override fun showToast(msg: String?) {
        (activity as? LoadingView)?.showToast(msg)
    }

    override fun navigate(path: String, params: PageParams?): Activity? {
        // requireContext throws if the fragment is not attached. The returned activity may be
        // null.
        PageParams.navigate(requireContext(), path, params)
        return activity
    }

    override fun onDestroyView() {
        presenters.forEach { it.detach() }
        // Clearing means a recreated view starts with an empty list, so old presenters are not
        // detached twice. rxManager.clear disposes subscriptions but leaves the container usable.
        presenters.clear()
        rxManager.clear()
        super.onDestroyView()
    }
}
