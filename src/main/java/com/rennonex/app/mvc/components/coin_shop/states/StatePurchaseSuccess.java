package com.rennonex.app.mvc.components.coin_shop.states;

import unnamed.p52;

/**
 * The coin shop's purchase success state: the ids of its popup's widgets and opening animation.
 */
public class StatePurchaseSuccess {
   public static final int ANIM_POPUP = p52.a();
   public static final int LABEL_TITLE = p52.a();
   public static final int LABEL_SUB_TITLE = p52.a();
   public static final int LABEL_TEXT = p52.a();
   public static final int LABEL_TWIST_GAIN = p52.a();
   public static final int LABEL_VIP_POINTS_GAIN = p52.a();
   public static final int BUTTON_AWESOME = p52.a();
}
