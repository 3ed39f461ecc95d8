// Stand-in for ads-adservices-java's MeasurementManagerFutures.Api33Ext5JavaImpl (privacy-sandbox ads,
// an outside service): repository = its MeasurementManager.
package app.flow

class FlowOwner(val repository: o1.d_2)
