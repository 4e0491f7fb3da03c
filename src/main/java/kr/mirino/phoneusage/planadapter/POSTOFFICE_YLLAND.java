/*
 * Maps three plan codes to data, call and message quotas and display names. setType fills the
 * quotas from the stored code, and toString names the plan from that same code.
 */
package kr.mirino.phoneusage.planadapter;

public class POSTOFFICE_YLLAND extends GeneticPlanAdapter {

	public static final int POSTOFFICE_YLLAND_RELAXATION_145 = 1145;
	public static final int POSTOFFICE_YLLAND_RELAXATION_USIM_DATA_TARGET_11G = 311;
	public static final int POSTOFFICE_YLLAND_RELAXATION_DATA_TARGET_300 = 2300;

	/**
	 * The no-arg form leaves type unset until setType runs.
	 */
	public POSTOFFICE_YLLAND() {
	}

	public POSTOFFICE_YLLAND(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		if (this.type == POSTOFFICE_YLLAND_RELAXATION_145) {
			data = 2560;
			call = 100;
			message = 0;
		}

		else if (this.type == POSTOFFICE_YLLAND_RELAXATION_DATA_TARGET_300) {
			data = 300;
			call = 50;
			message = 0;
		}

		else if (this.type == POSTOFFICE_YLLAND_RELAXATION_USIM_DATA_TARGET_11G) {
			// 11 * 1024 = 11264, the largest data figure in this class.
			data = 11 * 1024;
			call = 300;
			message = 0;
		}
	}

	public String toString() {
		String value = "";

		if (type == POSTOFFICE_YLLAND_RELAXATION_145) {
			value = "여유145요금제";
		}

		else if (type == POSTOFFICE_YLLAND_RELAXATION_DATA_TARGET_300) {
			value = "여유데이터타깃300M";
		}

		else if (type == POSTOFFICE_YLLAND_RELAXATION_USIM_DATA_TARGET_11G) {
			value = "여유유심데이터타깃11G+";
		}
		// Returns an empty string when the code matches none of the three constants.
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
