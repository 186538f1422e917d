/*
 * Registers the RNEmitEvent module with React Native and adds no JavaScript modules or view
 * managers. createNativeModules builds a new module on each call and keeps the latest in a field.
 * Its emitEvent methods forward to the module's static methods, so they go through the shared
 * static context whichever instance receives the call.
 */
package com.melrator.fantasyfootball.modules.RNEmitEvent;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RNEmitEventPackage implements ReactPackage {

  private RNEmitEventModule mRNEmitEventModule;

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    mRNEmitEventModule = new RNEmitEventModule(reactContext);
    List<NativeModule> nativeModuleList = new ArrayList<>();
    nativeModuleList.add(mRNEmitEventModule);
    return nativeModuleList;
  }

  @Override
  public List<Class<? extends JavaScriptModule>> createJSModules() {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  /**
   * Emits with no data, and is skipped until an active context is stored.
   */
  public void emitEvent(String eventText) {
    RNEmitEventModule.emitEvent(eventText);
  }

  /**
   * Needs createNativeModules to have run first; otherwise the module's null context makes this
   * throw.
   */
  public void emitEvent(String eventText, WritableMap params) {
    RNEmitEventModule.emitEvent(eventText, params);
  }

}
