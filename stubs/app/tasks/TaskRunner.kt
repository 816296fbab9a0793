// The executor a StorageActionHandler is built with, under the name its constructor uses.
package app.tasks

typealias TaskRunner = java.util.concurrent.Executor
