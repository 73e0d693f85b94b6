package com.renrolio.mm.view.wheel;

public interface LoopListener {
	public void onItemSelect(LoopView loopView,int item);
}
