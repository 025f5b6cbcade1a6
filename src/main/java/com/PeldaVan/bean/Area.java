/*
 * Carries a default latitude and a list of AreaRuleses entries, each an integer start, end and
 * money triple; the outer class keeps the list reference it is handed, not a copy.
 */
package com.PeldaVan.bean;

import java.util.ArrayList;

public class Area {
	private Integer DefaultLatitude;
	private ArrayList<AreaRuleses> AreaRules;
	
	
	public Integer getDefaultLatitude() {
		return DefaultLatitude;
	}

	public void setDefaultLatitude(Integer defaultLatitude) {
		this.DefaultLatitude = defaultLatitude;
	}

	public ArrayList<AreaRuleses> getAreaRules() {
		return AreaRules;
	}

	
	public void setAreaRules(ArrayList<AreaRuleses> info) {
		AreaRules = info;
	}
	
	/**
	 * Inner non-static class, so each instance needs an enclosing Area; its Integer fields are
	 * null until set, and unboxing them to int before then throws NullPointerException.
	 */
	public class AreaRuleses {
		private Integer StartTime;
		private Integer EndTime;
		private Integer Money;
		
		
		
		
		
		public Integer getStartTime() {
			return StartTime;
		}

		
		public void setStartTime(Integer startTime) {
			StartTime = startTime;
		}

		
		public Integer getEndTime() {
			return EndTime;
		}

		
		public void setEndTime(Integer endTime) {
			EndTime = endTime;
		}

		
		public Integer getMoney() {
			return Money;
		}

		
		public void setMoney(Integer money) {
			Money = money;
		}
		
		
		
		
	}

}
