<%@ page contentType="text/html;charset=UTF-8" import="java.util.*, renretia.model.*, renretia.web.*" %>
<%@ taglib prefix="chart" uri="http://renretia/tags/charts" %>
<%
    // The caller's part: a response with a "category" facet and a few results, and the query it answers.
    List<FacetFilter> filters = new ArrayList<FacetFilter>();
    filters.add(new FacetFilter("category", new Value("Books", "books"), 12, null));
    filters.add(new FacetFilter("category", new Value("Music", "music"), 7, null));
    filters.add(new FacetFilter("category", new Value("Films", "films"), 3, null));
    List<Result> results = new ArrayList<Result>();
    String[][] rows = {{"North", "40"}, {"South", "25"}, {"East", "31"}};
    for (String[] row : rows) {
        Map<String, Field> fields = new HashMap<String, Field>();
        fields.put("region", new Field(new Value(row[0], row[0])));
        fields.put("sales", new Field(new Value(row[1], row[1])));
        results.add(new Result(fields));
    }
    request.setAttribute("searchResponse", new Response(Collections.singletonMap("category", new Facet(filters)), results));
    request.setAttribute("query", new Query());
    ResourceAggregator resources = AbstractResourceProviderModule.aggregateAll();
%>
<!DOCTYPE html>
<html>
<head><title>Chart tags</title></head>
<body>
<h1>Chart tags</h1>
<chart:display response="${searchResponse}" query="${query}" facetName="category" type="column"
               title="Results by category" action="search" showCount="true">
    <chart:credit href="http://localhost:8080/" text="Example data"/>
    <chart:export fileName="categories"/>
    <chart:legend align="right" verticalAlign="top" layout="vertical" x="-10"/>
    <chart:tooltip headerFormat="{point.key}" shared="true"/>
    <chart:resultListSeries labelField="region" valueField="sales" type="line" title="Sales by region"/>
</chart:display>

<h2>Resources from the modules</h2>
<h3>Scripts</h3>
<ol><% for (String path : resources.getResources(ResourceType.JS)) { %><li><%= path %></li><% } %></ol>
<h3>Stylesheets</h3>
<ol><% for (String path : resources.getResources(ResourceType.CSS)) { %><li><%= path %></li><% } %></ol>
<h3>Component settings</h3>
<ol><% for (String path : resources.getComponentSettings()) { %><li><%= path %></li><% } %></ol>
</body>
</html>
