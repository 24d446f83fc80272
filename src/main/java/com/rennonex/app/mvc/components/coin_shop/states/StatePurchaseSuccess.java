/*
 * Each id is drawn from Ids.next() once, when the class is initialised. MainActivity's welcome
 * popup fills its texts through these same ids.
 */
package com.rennonex.app.mvc.components.coin_shop.states;

import unnamed.Ids;

/**
 * The coin shop's purchase success state: the ids of its popup's widgets and opening animation.
 */
public class StatePurchaseSuccess {
   public static final int ANIM_POPUP = Ids.next();
   public static final int LABEL_TITLE = Ids.next();
   public static final int LABEL_SUB_TITLE = Ids.next();
   public static final int LABEL_TEXT = Ids.next();
   public static final int LABEL_TWIST_GAIN = Ids.next();
   public static final int LABEL_VIP_POINTS_GAIN = Ids.next();
   public static final int BUTTON_AWESOME = Ids.next();
}
