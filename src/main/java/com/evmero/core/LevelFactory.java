/*
 * Maps a level number to its LevelDef through a fixed table of twenty entries, each built with the
 * eight-argument constructor, so every level it returns carries a message text resource and a
 * delay of 25.
 */
package com.evmero.core;

import com.selsaria.funnydog.R;

public class LevelFactory {
	public LevelDef getLevelDefByID(int _ID){
	
		// Stays null for any ID outside 1 to 20, so callers get null rather than an exception for
		// an unknown level and must check for it.
		LevelDef _result = null;
		
		switch (_ID) {
		    // Arguments follow the constructor order: level, normal, hard and original enemy
		    // counts, friends, enemy deaths to complete, delay, text. Level 1, for example,
		    // creates 4 normal enemies and 1 hard enemy, no original enemies or friends, and is
		    // complete after 1 enemy death.
		    case 1: _result = new LevelDef(1,  4,  1,  0,  0,  1, 25, R.string.text_level_1); break;
			case 2: _result = new LevelDef(2,  8,  2,  0,  0,  2, 25, R.string.text_level_2); break;
			case 3: _result = new LevelDef(3, 10,  4,  1,  0,  3, 25, R.string.text_level_3); break;
			case 4: _result = new LevelDef(4, 15,  2,  3,  0,  5, 25, R.string.text_level_4); break;
			case 5: _result = new LevelDef(5, 10, 10,  3,  2,  7, 25, R.string.text_level_5); break;
			case 6: _result = new LevelDef(6, 10, 10,  5,  5, 10, 25, R.string.text_level_6); break;
			case 7: _result = new LevelDef(7, 10, 10, 10,  5, 15, 25, R.string.text_level_7); break;
			case 8: _result = new LevelDef(8, 10, 10, 10, 10, 21, 25, R.string.text_level_8); break;
			case 9: _result = new LevelDef(9, 20, 10,  8,  7, 27, 25, R.string.text_level_9); break;
			case 10: _result = new LevelDef(10, 10, 20, 10, 10, 33, 25, R.string.text_level_10); break;
			case 11: _result = new LevelDef(11, 10, 20, 12, 13, 44, 25, R.string.text_level_11); break;
			case 12: _result = new LevelDef(12, 20, 20, 20,  0, 45, 25, R.string.text_level_12); break;
			case 13: _result = new LevelDef(13,  5, 20, 20, 20, 46, 25, R.string.text_level_13); break;
			case 14: _result = new LevelDef(14,  0,  0,  1, 30, 25, 25, R.string.text_level_14); break;
			case 15: _result = new LevelDef(15,  0,  0, 25,  1, 25, 25, R.string.text_level_15); break;
			case 16: _result = new LevelDef(16,  1, 20,  1,  1, 20, 25, R.string.text_level_16); break;
			case 17: _result = new LevelDef(17,  0,  5,  5,  5, 15, 25, R.string.text_level_17); break;
			case 18: _result = new LevelDef(18,  4,  0,  3,  1,  7, 25, R.string.text_level_18); break;
			case 19: _result = new LevelDef(19,  0,  1,  4,  1,  5, 25, R.string.text_level_19); break;
			case 20: _result = new LevelDef(20,  0, 11, 11, 11, 33, 25, R.string.text_level_20); break;
		}
		
		return _result;
	}
}
