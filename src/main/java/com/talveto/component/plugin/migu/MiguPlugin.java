/*
 * Plugin that connects the billing SDK to the component framework. It creates one PaySpiMiguImpl
 * in its constructor and returns that same instance from getPay. init initializes the SDK against
 * the main activity. onExit hands exiting to the SDK: the confirm callback finishes the main
 * activity and ends the process with System.exit(0), and cancel does nothing.
 */
package com.talveto.component.plugin.migu;

import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.talveto.component.ComponentManager;
import com.talveto.component.DefaultPlugin;
import com.talveto.component.pay.IPaySpi;

public class MiguPlugin extends DefaultPlugin {
	
	private PaySpiMiguImpl paySpi;
	
	public MiguPlugin() {
		super();
		
		this.paySpi = new PaySpiMiguImpl();
	}

	@Override
	public String getName() {
		return "migu-plugin";
	}

	@Override
	public IPaySpi getPay() {
		return paySpi;
	}

	@Override
	public void init() {
		super.init();
		Log.d("~~~~~~~~~~~~", "asdfladsfasdfasd");
		GameInterface.initializeApp(ComponentManager.getMainActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Boolean onExit() {
		super.onExit();
		
		GameInterface.exit(ComponentManager.getMainActivity(), new GameInterface.GameExitCallback() {
			/**
			 * 确定退出
			 */
			public void onConfirmExit() {
				ComponentManager.getMainActivity().finish();
				System.exit(0);
			}
			/**
			 * 取消退出
			 */
			public void onCancelExit() {
			}
		});
		// The result is false whatever the user chooses; the choice only takes effect through the
		// callbacks above.
		return false;
	}
}
