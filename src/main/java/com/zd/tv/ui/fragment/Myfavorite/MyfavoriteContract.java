/*
 * Declares the three roles of the favourite-column screen. The model returns an Observable of
 * column lists for a user id. The presenter subscribes to that stream and passes the resulting
 * list to the view's showColumn.
 */
package com.zd.tv.ui.fragment.Myfavorite;

import com.zd.tv.bean.ColumBean;
import com.zd.tv.http.HttpResult;
import com.zd.tv.mvp.BaseModel;
import com.zd.tv.mvp.BasePresenter;
import com.zd.tv.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MyfavoriteContract {

	//model层定义（接口，返回Observable，网络请求观察者需实现的方法）
	 interface MyfavoriteModel extends BaseModel {

		Observable<HttpResult<List<ColumBean>>> retrieveColum(String u_id);
	}
	//view层定义（接口，返回数据直接操作view，也可添加获取控件操作）
	public interface MyfavoriteView extends BaseView {
		void showColumn(List<ColumBean> data);

	}
	//persenter层定义（抽象类，实现方法通过Model层接口，拿到Observable，请求网络，并返回view更新界面，
	// 需传递View和Model来绑定）
	public abstract class MyfavoritePresenter extends BasePresenter<MyfavoriteModel, MyfavoriteView> {

		public abstract void getHomeData(String category, String page);
		public abstract void retrieveColum(String u_id);

	}
}
