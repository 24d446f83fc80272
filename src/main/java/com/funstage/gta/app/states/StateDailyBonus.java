/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.funstage.gta.app.states;

public class StateDailyBonus {
}
