/*
 * Plugs the Segment analytics native module into React Native. When the host asks for native
 * modules, it returns a one-item list with an RNSegmentModule built on the host's context.
 */
package com.melrator.fantasyfootball.modules.RNSegment;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers RNSegmentModule with React Native and supplies no JS modules or view managers.
 */
public class RNSegmentPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> nativeModuleList = new ArrayList<>();
    // Each call builds a new module bound to the context given, so modules are never reused across
    // contexts.
    nativeModuleList.add(new RNSegmentModule(reactContext));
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
}
