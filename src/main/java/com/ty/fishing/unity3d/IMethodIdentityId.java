/*
 * G keys invokers by getId and puts it in each answer.
 */
package com.ty.fishing.unity3d;

/**
 * An invoker whose methods G registers and calls under this id.
 */
public interface IMethodIdentityId {

	String getId();
}
