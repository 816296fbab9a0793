// Stand-in for the gRPC holder whose channel enters idle mode (app.io.TaskRunnable kind 1).
package channel

class TransportHolder(val channel: Any?)
