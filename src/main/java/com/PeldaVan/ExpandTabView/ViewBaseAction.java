/*
 * Declares the show and hide pair implemented by panels such as ViewFirst.
 */
package com.PeldaVan.ExpandTabView;

public interface ViewBaseAction {

	public void show();

	public void hide();
}
