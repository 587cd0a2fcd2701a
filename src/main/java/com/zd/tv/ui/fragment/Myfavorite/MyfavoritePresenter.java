/*
 * Links the favourite-column model to its view. retrieveColum subscribes to the model's stream and
 * forwards a successful list to showColumn, using the mModel and mView held by the base presenter.
 */
package com.zd.tv.ui.fragment.Myfavorite;

import com.zd.tv.bean.ColumBean;
import com.zd.tv.http.BaseObserver;

import java.util.List;

public  class MyfavoritePresenter extends MyfavoriteContract.MyfavoritePresenter {
	@Override
	public void onStart() {

	}

	@Override
	public void getHomeData(String u_id, final String page) {
	}


	@Override
	public void retrieveColum(String u_id) {
		mModel.retrieveColum(u_id).subscribe(new BaseObserver<List<ColumBean>>() {

			@Override
			public void onSuccess(List<ColumBean> columBeans) {
				mView.showColumn(columBeans );
			}
		});
	}
}
