/*
 * Fetches one user's favourite columns through the shared HTTP service and applies the project's
 * common scheduler transform before returning the stream.
 */
package com.zd.tv.ui.fragment.Myfavorite;

import com.zd.tv.bean.ColumBean;
import com.zd.tv.http.HttpResult;
import com.zd.tv.http.RetrofitClient;
import com.zd.tv.http.RxSchedulers;

import io.reactivex.Observable;

import java.util.List;

public class MyfavoriteModel implements MyfavoriteContract.MyfavoriteModel {

	@Override
	public Observable<HttpResult<List<ColumBean>>> retrieveColum(String u_id) {
		// The transform is applied here, so every caller receives a stream that already has its
		// schedulers set.
		return RetrofitClient.getHttpService().retrieveMyFavoriteColum(u_id)
				.compose(RxSchedulers.applySchedulers());
	}
}
