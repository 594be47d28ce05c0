// Stand-in for the Baidu tracking SDK (not served by any registry): which tracking service and
// which entity (here the rider) a trace belongs to.
package com.baidu.trace;

public class Trace {
    final long serviceId;
    final String entityName;
    final boolean isNeedObjectStorage;

    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.isNeedObjectStorage = isNeedObjectStorage;
    }
}
