package com.renrolio.mm.view.refresh;

/**
 * 支持下拉/上拉刷新的视图需要实现的接口
 */
public interface Pullable {
	/**
	 * 判断是否可以下拉，如果不需要下拉功能可以直接return false
	 * 
	 * @return true如果可以下拉否则false
	 */
	boolean canPullDown();

	/**
	 * 判断是否可以上拉，如果不需要上拉功能可以直接return false
	 * 
	 * @return true如果可以上拉否则false
	 */
	boolean canPullUp();
}
