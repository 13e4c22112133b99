package com.lanberia.wnl.core.db.mdoel;

import com.dorromex.baselib.INoProguard;

import java.io.Serializable;

/**
 * Base type for the calendar models; Serializable lets any subclass be stored or passed whole.
 */
public class DBBaseModel implements Serializable, INoProguard {
}
