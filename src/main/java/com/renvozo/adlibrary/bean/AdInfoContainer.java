/*
 * Pairs one action-button value with a list of AdInfo items; the constructor and setters store
 * both exactly as given, so the list object stays shared with whoever passed it in.
 */
package com.renvozo.adlibrary.bean;

import java.util.List;

public class AdInfoContainer {
	private String actionButtonValue = null;
	
	private List<AdInfo> 	adInfos;
	
	public AdInfoContainer(String actionButtonValue, List<AdInfo> adInfos){
		this.actionButtonValue = actionButtonValue;
		this.adInfos = adInfos;
	}

	public String getActionButtonValue() {
		return actionButtonValue;
	}

	public void setActionButtonValue(String actionButtonValue) {
		this.actionButtonValue = actionButtonValue;
	}

	public List<AdInfo> getAdInfos() {
		return adInfos;
	}

	public void setAdInfos(List<AdInfo> adInfos) {
		this.adInfos = adInfos;
	}
	
	
}
