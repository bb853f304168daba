package com.evmero.core;

/**
 * Counts of each enemy type spawned in a level, plus how many kills complete it.
 */
public class LevelDef {
	/* Параметры игры, которые управляют игровой логикой 
	 * */
	public int cntEnemyNormal;
	public int cntEnemyHard;
	public int cntEnemyOriginal;
	public int cntFiend;
	public int cntEnemyDieToComlite;
	public int currentKill;
	/**
	 * Defaults meaning no level message: zero delay and text id -1.
	 */
	public int msgDelay = 0;
	public int msgText = -1;
	public int defLevel;
	
	public LevelDef(int _Level, int _EnemyNormal, int _EnemyHard, int _EnemyOriginal, int _Fiend, int _EnemyDieToComlite){
		this.cntEnemyNormal  	= _EnemyNormal;
		this.cntEnemyHard 		= _EnemyHard;
		this.cntEnemyOriginal 	= _EnemyOriginal;
		this.cntFiend  			= _Fiend;
		this.cntEnemyDieToComlite = _EnemyDieToComlite;
		this.defLevel			  = _Level;
	}

	
	public LevelDef(int _Level, int _EnemyNormal, int _EnemyHard, int _EnemyOriginal, int _Fiend, int _EnemyDieToComlite, int _Delay, int _Text){
		this.cntEnemyNormal  	= _EnemyNormal;
		this.cntEnemyHard 		= _EnemyHard;
		this.cntEnemyOriginal 	= _EnemyOriginal;
		this.cntFiend  			= _Fiend;
		this.cntEnemyDieToComlite = _EnemyDieToComlite;
		this.msgDelay = _Delay;
		this.msgText = _Text;
		this.defLevel			  = _Level;
	}
}
