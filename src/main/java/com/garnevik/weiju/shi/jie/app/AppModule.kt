/*
 * Declares the Koin dependency graph. One WmRemoteDataSource feeds eight singleton repositories,
 * and eight view-model definitions each receive a repository. Each get() resolves by the
 * constructor parameter's type, so every constructor argument must have a matching definition
 * here. If a type is not registered, get() throws when that object is first resolved.
 */
package com.garnevik.weiju.shi.jie.app

import androidx.lifecycle.SavedStateHandle
import com.garnevik.weiju.shi.jie.repository.HGMakeMoneyRepository
import com.garnevik.weiju.shi.jie.repository.IncomeRepository
import com.garnevik.weiju.shi.jie.repository.InviteRepository
import com.garnevik.weiju.shi.jie.repository.MainRepository
import com.garnevik.weiju.shi.jie.repository.WithDrawRepository
import com.garnevik.weiju.shi.jie.repository.WmFeedbackRepository
import com.garnevik.weiju.shi.jie.repository.WmMainRepository
import com.garnevik.weiju.shi.jie.repository.WmSplashRepository
import com.garnevik.weiju.shi.jie.repository.datasource.WmRemoteDataSource
import com.garnevik.weiju.shi.jie.vm.FeedbackViewModel
import com.garnevik.weiju.shi.jie.vm.IncomeListViewModel
import com.garnevik.weiju.shi.jie.vm.InviteViewModel
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel
import com.garnevik.weiju.shi.jie.vm.MineViewModel
import com.garnevik.weiju.shi.jie.vm.SplashViewModel
import com.garnevik.weiju.shi.jie.vm.WithDrawListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The Koin graph started by CkMyApplication: the data source, repositories and view models. */
val appModule = module {
    // A single is created on first request and reused afterwards, so all repositories share one
    // data source.
    single { WmRemoteDataSource() }

    single { MainRepository(get()) }
    single { HGMakeMoneyRepository(get()) }
    single { InviteRepository(get()) }
    single { IncomeRepository(get()) }
    single { WmSplashRepository(get()) }
    single { WmMainRepository(get()) }
    single { WithDrawRepository(get()) }
    single { WmFeedbackRepository(get()) }

    // A new empty SavedStateHandle is built for each instance, so MainViewModel starts with no
    // saved state.
    viewModel { MainViewModel(get(), SavedStateHandle()) }
    // Unlike single, each viewModel definition is created through the ViewModel machinery of the
    // requesting owner.
    viewModel { MakeMoneyViewModel(get()) }
    viewModel { InviteViewModel(get()) }
    viewModel { IncomeListViewModel(get()) }
    viewModel { SplashViewModel(get()) }
    viewModel { MineViewModel(get()) }
    viewModel { WithDrawListViewModel(get()) }
    viewModel { FeedbackViewModel(get()) }
}
