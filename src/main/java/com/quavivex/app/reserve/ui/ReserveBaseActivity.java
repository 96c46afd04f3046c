/*
 * Abstract base for this module's activities; it adds nothing to BaseActivity.
 */
package com.quavivex.app.reserve.ui;

import com.quavivex.app.common.base.BaseActivity;

public abstract class ReserveBaseActivity extends BaseActivity {
}
