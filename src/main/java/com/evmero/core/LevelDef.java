/*
 * Holds one level's settings: how many normal, hard and original enemies and friends to create,
 * how many enemy deaths complete it, a message delay and text resource, and a currentKill field
 * the constructors leave at 0.
 */
package com.evmero.core;

public class LevelDef {
	/* Параметры игры, которые управляют игровой логикой 
	 * */
	public int cntEnemyNormal;
	public int cntEnemyHard;
	public int cntEnemyOriginal;
	public int cntFriend;
	public int cntEnemyDieToComplete;
	public int currentKill;
	/**
	 * The six-argument constructor leaves these at their defaults, so a level built with it has a
	 * delay of 0 and a text of -1.
	 */
	public int msgDelay = 0;
	public int msgText = -1;
	public int defLevel;
	
	public LevelDef(int _Level, int _EnemyNormal, int _EnemyHard, int _EnemyOriginal, int _Friend, int _EnemyDieToComplete){
		this.cntEnemyNormal  	= _EnemyNormal;
		this.cntEnemyHard 		= _EnemyHard;
		this.cntEnemyOriginal 	= _EnemyOriginal;
		this.cntFriend  			= _Friend;
		this.cntEnemyDieToComplete = _EnemyDieToComplete;
		this.defLevel			  = _Level;
	}

	
	public LevelDef(int _Level, int _EnemyNormal, int _EnemyHard, int _EnemyOriginal, int _Friend, int _EnemyDieToComplete, int _Delay, int _Text){
		this.cntEnemyNormal  	= _EnemyNormal;
		this.cntEnemyHard 		= _EnemyHard;
		this.cntEnemyOriginal 	= _EnemyOriginal;
		this.cntFriend  			= _Friend;
		this.cntEnemyDieToComplete = _EnemyDieToComplete;
		this.msgDelay = _Delay;
		this.msgText = _Text;
		this.defLevel			  = _Level;
	}
}
