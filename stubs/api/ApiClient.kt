// Stand-in for a Play services API client (Api.Client): only its type is used, by
// ComponentHolder kind 4 (the connection callback of the services' API manager).
package api

interface ApiClient
