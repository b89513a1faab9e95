/*
 * Event with no payload; its type alone signals the level2 kick-out.
 */
package com.obdatro.imaster.event;

/**
 * level2被踢出事件
 */
public class Level2KickOutEvent {

    public Level2KickOutEvent(){

    }

}
