/*
 * Holds one menu button's settings: display position, button type, label text, two icon resource
 * names, target module and visibility. Every field starts with a non-null default, so a bean that
 * is only partly filled from configuration still returns usable values. Sorting a list of these
 * beans orders them by ascending position.
 */
package com.jalvirex.android.app_engine.beans;

public class MenuButtonBean implements Comparable<MenuButtonBean>
{
    /**
     * 排序：升序，position越大，越靠后显示
     */
	private short position = 0;
	/**
	 * 按钮类型
	 */
	private short buttonType = 1;
	private String text = "";
	private String iconSelectorResName = "";
	private String iconSelectorResNameRed = "";
	private String module = "";
	/**
	 * default=0
	 */
	private short visibility = 0;

    @Override
    public int compareTo(MenuButtonBean object)
    {
        // Both shorts are widened to int before subtracting, so the result cannot overflow. For
        // example, position 3 against 5 gives -2, which places 3 first, and equal positions give
        // 0.
        return this.position - object.getPosition();
    }

    public short getButtonType() {
		return buttonType;
	}
	
	public String getIconSelectorResName()
	{
		return iconSelectorResName;
	}
	
	public String getIconSelectorResNameRed() {
		return iconSelectorResNameRed;
	}
	
	public String getModule()
	{
		return module;
	}
	
	public short getPosition()
	{
		return position;
	}
	
	public String getText()
	{
		return text;
	}

	public short getVisibility()
	{
		return visibility;
	}

	public void setButtonType(short buttonType) {
		this.buttonType = buttonType;
	}
	
	public void setIconSelectorResName(String iconSelectorResName)
	{
		this.iconSelectorResName = iconSelectorResName;
	}
	
	public void setIconSelectorResNameRed(String iconSelectorResNameRed) {
		this.iconSelectorResNameRed = iconSelectorResNameRed;
	}
	
	public void setModule(String module)
	{
		this.module = module;
	}
	
	public void setPosition(short position)
	{
		this.position = position;
	}
	
	public void setText(String text)
	{
		this.text = text;
	}

	public void setVisibility(short visibility)
	{
		this.visibility = visibility;
	}
}
