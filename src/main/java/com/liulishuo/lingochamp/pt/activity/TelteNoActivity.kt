package com.liulishuo.lingochamp.pt.activity

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.telteno.TelteNoAdapter
import app.telviza.PtRefreshBinding
import com.liulishuo.lingochamp.center.base.BaseActivity
import com.liulishuo.lingochamp.pt.model.PTResultEntityModel
import com.liulishuo.model.pt.PTStatusResponseModel
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.paging.PagingSource
import com.liulishuo.ui.paging.PagingStatus
import com.liulishuo.ui.paging.PagingViewModel
import io.reactivex.Single
import network.ApiFactory
import pt.api.PtService
import res.LayoutIds
import res.ViewIds

/**
 * The placement-test history: the user's results a page at a time from PtService pt/results; the
 * topmost result at the highest level in the status gets the highlighted layout, and a tap opens
 * that test's report (TelteNoAdapter).
 */
class TelteNoActivity : BaseActivity() {

    companion object LAUNCHER {
        private const val EXTRA_HIGHEST_LEVEL = "extra_highest_pt_level"

        fun launch(context: Context, status: PTStatusResponseModel?) {
            context.startActivity(
                Intent(context, TelteNoActivity::class.java)
                    .putExtra(EXTRA_HIGHEST_LEVEL, status?.highestPtLevel ?: -1)
            )
        }
    }

    class ResultsViewModel : PagingViewModel<Int, PTResultEntityModel>() {
        override fun getPagingDataLoader(): PagingSource<Int, PTResultEntityModel> =
            object : PagingSource<Int, PTResultEntityModel> {
                override fun getInitialPageKey(): Int = 1

                override fun getNextPageKey(pageKey: Int, nextPageToken: String?): Int = pageKey + 1

                override fun loadData(pageKey: Int, pageSize: Int): Single<PagingModel<PTResultEntityModel>> =
                    ApiFactory.getDefault().create(PtService::class.java).listResults(pageKey, pageSize)
            }
    }

    override fun getLayoutId(): Int = 0

    override fun initDataBinding() {
        super.initDataBinding()
        val binding = DataBindingUtil.setContentView<PtRefreshBinding>(this, LayoutIds.activityTelteNo)
        val viewModel = ViewModelProviders.of(this).get(ResultsViewModel::class.java)
        val adapter = TelteNoAdapter(this, RetryCallback { viewModel.retry() })
        adapter.currentLevel = intent.getIntExtra(EXTRA_HIGHEST_LEVEL, -1)
        findViewById<RecyclerView>(ViewIds.rvRepos).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        binding.setOnRefreshClick { viewModel.refresh() }
        viewModel.pagedList.observe(this, Observer { adapter.submitList(it) })
        viewModel.loadMoreState.observe(this, Observer { adapter.setLoadState(it) })
        viewModel.refreshState.observe(this, Observer { binding.setRefreshing(it.status == PagingStatus.LOADING) })
    }
}
