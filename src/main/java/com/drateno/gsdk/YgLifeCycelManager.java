/*
 * Keeps one shared registry of two listener lists, activity lifecycle listeners and
 * activity-result listeners, and passes each notify call on to every registered listener in the
 * order they were added. Register and unregister ignore null arguments, and register does not
 * check for duplicates. The notify methods are protected, so in this document they are reached
 * through Yodo1GlobalSDK, which forwards the host activity's callbacks. Back-press handling is the
 * exception: its result comes from the first registered lifecycle alone.
 */
package com.drateno.gsdk;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class YgLifeCycelManager {
	/**
	 * Listeners in registration order; adding the same object twice makes it receive every event
	 * twice.
	 */
	protected ArrayList<YgActivityLifeCycle> lifecycles = new ArrayList<YgActivityLifeCycle>();
	protected ArrayList<YgOnActivityResultListener> onActivityResultListeners = new ArrayList<YgOnActivityResultListener>();
	
	private static YgLifeCycelManager instance = null;

    private YgLifeCycelManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    static public YgLifeCycelManager getInstance() {
        if (instance == null) {
            instance = new YgLifeCycelManager();
        }
        return instance;
    }
    
    public void registerActivityLifeCycle(YgActivityLifeCycle lifecycle) {
    	if(lifecycles == null)
    		return;
    	if (lifecycle == null) 
        	return;
    	
    	lifecycles.add(lifecycle);    	
    }
    
    public void unregisterActivityLifeCycle(YgActivityLifeCycle lifecycle) {
    	if(lifecycles == null)
    		return;
    	if(lifecycle == null)
    		return;
    	
    	// ArrayList.remove(Object) drops only the first equal entry, so a listener added twice
    	// stays registered once after one unregister.
    	lifecycles.remove(lifecycle);
    }
    
    public void registerOnActivityResultListener(YgOnActivityResultListener listener) {
    	if(onActivityResultListeners == null)
    		return;
    	if(listener == null)
    		return;
    	
    	onActivityResultListeners.add(listener);
    }
    
    public void unregisterOnActivityResultListener(YgOnActivityResultListener listener) {
    	if(onActivityResultListeners == null)
    		return;
    	if(listener == null)
    		return;
    	
    	onActivityResultListeners.remove(listener);
    }
    
    protected void nofityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if(onActivityResultListeners == null)
    		return;
		
		// For-each uses the list's iterator, so a listener must not register or unregister during
		// its callback; ArrayList then throws ConcurrentModificationException.
		for(YgOnActivityResultListener listener : onActivityResultListeners) {
			listener.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
    
    protected void nofityOnResume(Activity activity) {
    	if(lifecycles == null)
    		return;
    	
    	for(YgActivityLifeCycle event : lifecycles) {
    		event.onResume(activity);
    	}
    }
    
    protected void nofityOnPause(Activity activity) {
    	if(lifecycles == null)
    		return;
    	
    	for(YgActivityLifeCycle event : lifecycles) {
    		event.onPause(activity);
    	}
    }
    
    protected void nofityInit(Activity activity) {
    	if(lifecycles == null)
    		return;
    	
    	for(YgActivityLifeCycle event : lifecycles) {
    		event.init(activity);
    	}
    }
    
    protected void nofityDestroy(Activity activity) {
    	if(lifecycles == null)
    		return;
    	
    	for(YgActivityLifeCycle event : lifecycles) {
    		event.destroy(activity);
    	}
    }	

    protected void nofityOnStart(Activity activity) {
        if (lifecycles == null) {
            return;
        }
        for (YgActivityLifeCycle event : lifecycles) {
            event.onStart(activity);
        }
    }

    protected boolean nofityOnBackPressed() {
        if (lifecycles == null) {
            return false;
        } 
        // only the first registered lifecycle decides
        for (YgActivityLifeCycle event : lifecycles) {
            return event.onBackPressed();
        }
        
        // Reached only when no lifecycle is registered, so back press is then reported as false.
        return false;
    }

    protected void nofityOnStop(Activity activity) {
        if (lifecycles == null) {
            return;
        }
        for (YgActivityLifeCycle event : lifecycles) {
            event.onStop(activity);
        }
    }

}
