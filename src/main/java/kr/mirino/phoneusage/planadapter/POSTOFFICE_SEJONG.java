/*
 * Maps six plan codes to quota figures and display names on the GeneticPlanAdapter base. The
 * one-argument constructor delegates to setType, which stores the code and sets data, call and
 * message. toString reads the stored code again to pick the name, and returns an empty string for
 * a code it does not list.
 */
package kr.mirino.phoneusage.planadapter;

public class POSTOFFICE_SEJONG extends GeneticPlanAdapter {

	public final static int POSTOFFICE_SNOW_5000 = 5000;
	public final static int POSTOFFICE_SNOW_8000 = 8000;
	public final static int POSTOFFICE_SNOW_15000 = 15000;

	public final static int POSTOFFICE_DATA_300 = 1300;
	public final static int POSTOFFICE_INNET_NOLIMITED_24 = 324;

	public final static int POSTOFFICE_LTE_42 = 242;

	/**
	 * Leaves type and the quotas as the base class has them until setType is called.
	 */
	public POSTOFFICE_SEJONG() {
	}

	public POSTOFFICE_SEJONG(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		if (this.type == POSTOFFICE_SNOW_5000) {
			data = 0;
			call = 60;
			message = 100;
		} 
		else if (this.type == POSTOFFICE_SNOW_8000) {
			data = 300;
			call = 100;
			message = 200;
		}else if (this.type == POSTOFFICE_SNOW_15000) {
			data = 1536;
			call = 70;
			message = 100;
		}else if (this.type == POSTOFFICE_DATA_300) {
			data = 300;
			// The same NO_LIMIT value is used in every adapter here.
			call = NO_LIMIT;
			message = NO_LIMIT;
		}else if (this.type == POSTOFFICE_LTE_42) {
			data = 1536;
			call = 200;
			message = 200;
		}else if (this.type == POSTOFFICE_INNET_NOLIMITED_24) {
			// This plan caps calls at 250 but leaves messages unlimited, unlike the data plan
			// above, where both are NO_LIMIT.
			data = 2560;
			call = 250;
			message = NO_LIMIT;
		}

	}

	public String toString() {
		String value = "";

		if (type == POSTOFFICE_SNOW_5000) {
			value = "스노우맨5000";
		} else if (type == POSTOFFICE_SNOW_8000) {
			value = "스노우맨8000";
		} else if (type == POSTOFFICE_SNOW_15000) {
			value = "스노우맨15000";
		} else if (type == POSTOFFICE_DATA_300) {
			value = "데이터선택300";
		} else if (type == POSTOFFICE_LTE_42) {
			value = "LTE42";
		} else if (type == POSTOFFICE_INNET_NOLIMITED_24) {
			value = "망내무제한24";
		}

		return value;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		return 1;
	}
}
