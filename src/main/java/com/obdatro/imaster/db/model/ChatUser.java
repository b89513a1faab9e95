/*
 * Serializable chat-user model whose identity comes from client_id alone. equals and hashCode both
 * use only that field, so two instances with the same id but different names count as the same
 * user in sets and maps.
 */
package com.obdatro.imaster.db.model;

import java.io.Serializable;

public class ChatUser implements Serializable
{
	private String client_id;
	private String name;
	private String conv_name;
	private String nickname;
	private String display_nick;
	private String avater;
	private String comment;
	private String display_name;
	
	public ChatUser()
	{
	}
	
	/**
	 * Builds an instance with only the id set, which is enough for equals and hashCode.
	 */
	public ChatUser(String _id)
	{
		this.client_id = _id;
	}
	
	public ChatUser(String client_id, String name, String conv_name, String nickname, String display_nick, String avater, String comment, String display_name)
	{
		super();
		this.client_id = client_id;
		this.name = name;
		this.conv_name = conv_name;
		this.nickname = nickname;
		this.display_nick = display_nick;
		this.avater = avater;
		this.comment = comment;
		this.display_name = display_name;
	}

	/**
	 * client_id must be non-null on this instance before equals or hashCode is called, because
	 * both dereference it. If the other user's id is null, String.equals returns false.
	 */
	@Override
	public boolean equals(Object o){
		if(o==null)
			return false;
		if (o instanceof ChatUser){
			ChatUser u = (ChatUser)o;
			return this.client_id.equals(u.client_id);
		}
		return false;
	}
	
	@Override
	public int hashCode(){
		return client_id.hashCode();
	}

	@Override
	public String toString()
	{
		// Shows only name and id; the other six fields are left out.
		return "ChatUser = [name:" + this.name + ", id:" + this.client_id + "]";
	}


	public String getAvater()
	{
		return avater;
	}

	public String getClient_id()
	{
		return client_id;
	}

	public String getComment()
	{
		return comment;
	}

	public String getConv_name()
	{
		return conv_name;
	}

	public String getDisplay_name()
	{
		return display_name;
	}

	public String getDisplay_nick()
	{
		return display_nick;
	}

	public String getName()
	{
		return name;
	}

	public String getNickname()
	{
		return nickname;
	}

	public void setAvater(String avater)
	{
		this.avater = avater;
	}

	public void setClient_id(String client_id)
	{
		this.client_id = client_id;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public void setConv_name(String conv_name)
	{
		this.conv_name = conv_name;
	}

	public void setDisplay_name(String display_name)
	{
		this.display_name = display_name;
	}

	public void setDisplay_nick(String display_nick)
	{
		this.display_nick = display_nick;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

}
