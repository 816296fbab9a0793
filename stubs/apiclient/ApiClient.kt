// Stand-in for a Play services API client (as the app names it).
package apiclient

interface ApiClient
