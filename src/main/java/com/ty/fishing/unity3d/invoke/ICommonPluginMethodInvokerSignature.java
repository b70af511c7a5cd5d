package com.ty.fishing.unity3d.invoke;

/**
 * Marks the plugins and invokers of the common billing plugins.
 */
public interface ICommonPluginMethodInvokerSignature {
}
