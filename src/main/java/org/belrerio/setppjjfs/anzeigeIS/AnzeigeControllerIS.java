/*
 * Keeps display event listeners in three groups and broadcasts events to them. Each group is a map
 * from an integer mode to a list of listeners. Callers register by adding to the list that
 * getListeners, getListenersImp or getListenersLast returns. notifyListeners queues every delivery
 * on one background thread: the Imp group first, then the normal group, then the Last group.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.matchtime.MatchtimeHelper;

/**
 *
 * Listenerklasse, Verwaltung Elementlisten, Methoden dazu
 *
 */
public class AnzeigeControllerIS {

	/**
	 * Listeners in this map are queued before those in mapNormal and mapLast; keys are modes.
	 */
	private HashMap <Integer, ArrayList<IAnzeigeEventListener>> mapImp =  
			 new HashMap <Integer, ArrayList<IAnzeigeEventListener>>();
	private HashMap <Integer, ArrayList<IAnzeigeEventListener>> mapNormal =  
			 new HashMap <Integer, ArrayList<IAnzeigeEventListener>>();
	private HashMap <Integer, ArrayList<IAnzeigeEventListener>> mapLast =  
			 new HashMap <Integer, ArrayList<IAnzeigeEventListener>>();
	/**
	 * One worker thread runs the queued update calls in submission order, so listeners never run
	 * at the same time as each other and never on the caller's thread.
	 */
	private ExecutorService executor =  Executors.newSingleThreadExecutor();
	/**
	 * Set once at construction to MatchtimeHelper.getMatchtime() times 1000; afterwards it changes
	 * only through setLasttime.
	 */
	private long lasttime = MatchtimeHelper.getMatchtime()*1000;
	
	/**
	 * Queues one task per list entry, so a listener registered under two modes gets the event
	 * twice. Within a map, the order of modes follows HashMap iteration, not registration.
	 */
	public synchronized void notifyListeners (int event, String message) {
		Set<Integer> setimp = mapImp.keySet();
		Iterator<Integer> itimp = setimp.iterator();
		while (itimp.hasNext()) {
			List<IAnzeigeEventListener> list = mapImp.get(itimp.next());
			Iterator<IAnzeigeEventListener> itlist = list.iterator();
			while (itlist.hasNext()) {
				final IAnzeigeEventListener alistener = itlist.next();
				executor.submit(() -> {
					alistener.update(event, message);
				});
			}
		}
		Set<Integer> set = mapNormal.keySet();
		Iterator<Integer> it = set.iterator();
		while (it.hasNext()) {
			List<IAnzeigeEventListener> list = mapNormal.get(it.next());
			Iterator<IAnzeigeEventListener> itlist = list.iterator();
			while (itlist.hasNext()) {
				final IAnzeigeEventListener alistener = itlist.next();
				executor.submit(() -> {
					alistener.update(event, message);
				});
			}
		}
		Set<Integer> setlast = mapLast.keySet();
		Iterator<Integer> itlast = setlast.iterator();
		while (itlast.hasNext()) {
			List<IAnzeigeEventListener> list = mapLast.get(itlast.next());
			Iterator<IAnzeigeEventListener> itlist = list.iterator();
			while (itlist.hasNext()) {
				final IAnzeigeEventListener alistener = itlist.next();
				executor.submit(() -> {
					alistener.update(event, message);
				});
			}
		}
	}

	/**
	 * Creates an empty list for a mode seen for the first time and returns the stored list itself,
	 * so adding to it registers the listener.
	 */
	public List<IAnzeigeEventListener> getListeners(int mode) {
		if (mapNormal.containsKey(mode) == false) {
			ArrayList<IAnzeigeEventListener> list = new ArrayList<IAnzeigeEventListener>();
			mapNormal.put(mode, list);
		}
		return mapNormal.get(mode);
	}

	public List<IAnzeigeEventListener> getListenersImp(int mode) {
		if (mapImp.containsKey(mode) == false) {
			ArrayList<IAnzeigeEventListener> list = new ArrayList<IAnzeigeEventListener>();
			mapImp.put(mode, list);
		}
		return mapImp.get(mode);
	}

	public List<IAnzeigeEventListener> getListenersLast(int mode) {
		if (mapLast.containsKey(mode) == false) {
			ArrayList<IAnzeigeEventListener> list = new ArrayList<IAnzeigeEventListener>();
			mapLast.put(mode, list);
		}
		return mapLast.get(mode);
	}

	/**
	 * Returns the live map, so changes the caller makes act directly on the normal group.
	 */
	public HashMap <Integer, ArrayList<IAnzeigeEventListener>> getAllLists() {
		return mapNormal;
	}
	
	public HashMap <Integer, ArrayList<IAnzeigeEventListener>> getAllListsImp() {
		System.out.println("remove all imp");
		return mapImp;
	}
	
	public HashMap <Integer, ArrayList<IAnzeigeEventListener>> getAllListsLast() {
		return mapLast;
	}

	public long getLasttime() {
		return lasttime;
	}

	public void setLasttime(long lasttime) {
		this.lasttime = lasttime;
	}
}
