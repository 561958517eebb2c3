/*
 * Holds one side menu row: its label, its icon, its fragment class and its title. The label and
 * title are read from resources once, in the constructor.
 */
package com.daltalix.lang.jp.kana;

public class SideMenuEntry {

	private boolean hidden = false;
	String label;
	int iconRes;
	private Class<?> fragmentClass = null;
	private String title = "";
	private int labelRes;

	public SideMenuEntry(int labelRes, int iconRes, Class<?> fragmentClass,
			int titleRes) {
		this.labelRes = labelRes;

		// Read once, so a locale change after construction is not reflected in these strings.
		this.label = App51LangKana.getAppResources().getString(labelRes);

		this.title = App51LangKana.getAppResources().getString(titleRes);

		this.iconRes = iconRes;
		this.fragmentClass = fragmentClass;
	}

	public String getTitle() {
		return title;
	}

	public Class<?> getFragmentClass() {
		return fragmentClass;
	}
}
