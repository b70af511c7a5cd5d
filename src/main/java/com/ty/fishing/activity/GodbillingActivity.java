package com.ty.fishing.activity;

import android.os.Bundle;

import com.ty.fishing.MainActivity;
import com.ty.fishing.android.allv3.plugin.CMbillingPlugin;
import com.ty.fishing.android.allv3.plugin.TelecomPaymentPlugin;
import com.ty.fishing.android.allv3.plugin.UnionPaymentPlugin;

public class GodbillingActivity extends MainActivity
{
	private static GodbillingActivity godInstance;

	public static GodbillingActivity getInstance()
	{
		return godInstance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Assigned before registerCarrierPlugin() and the plugins run, so getInstance() already
		// returns this activity while they are constructed. A later-created activity replaces it.
		godInstance = this;
		registerCarrierPlugin();
		new CMbillingPlugin();
		super.InitAfterCreate();
	}

	// Registers the extra payment plugin for the detected carrier.
	private void registerCarrierPlugin()
	{
		// Only Union and Telcom get an extra plugin. Any other type gets only the CMbillingPlugin
		// created after this.
		switch (super.getPhoneType())
		{
		case Union:
			new UnionPaymentPlugin();
			break;
		case Telcom:
			new TelecomPaymentPlugin();
			break;
		default:
			break;
		}

	}

}
