/*
 * Declares one callback that receives two string lists, an install list and an uninstall list.
 */
package com.leon.core.listener;

import java.util.List;

public interface OnAssignProductListener {
	void onAssignProduct(List<String> installList, List<String> unInstallList);
}
